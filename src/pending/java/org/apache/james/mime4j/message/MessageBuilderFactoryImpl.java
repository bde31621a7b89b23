/*
 * Builds MessageBuilderImpl instances that share settings stored on this factory. setAttribute
 * accepts three attribute names, checks each value's type and keeps it in a field.
 * newMessageBuilder then copies every field that has been set into a fresh builder, so later
 * settings affect only builders created afterwards.
 */
package org.apache.james.mime4j.message;

import org.apache.james.mime4j.MimeException;
import org.apache.james.mime4j.dom.MessageBuilder;
import org.apache.james.mime4j.dom.MessageBuilderFactory;
import org.apache.james.mime4j.storage.StorageProvider;
import org.apache.james.mime4j.stream.MimeEntityConfig;
import org.apache.james.mime4j.stream.MutableBodyDescriptorFactory;

/**
 * Factory that produces a MessageBuilder that reuses a common configuration
 */
public class MessageBuilderFactoryImpl extends MessageBuilderFactory {
	
	/**
	 * Null until set through setAttribute.
	 */
	private StorageProvider storageProvider = null;
	
	private MimeEntityConfig mimeEntityConfig = null;
	
	private MutableBodyDescriptorFactory mutableBodyDescriptorFactory = null;

	@Override
	public MessageBuilder newMessageBuilder() throws MimeException {
		MessageBuilderImpl m = new MessageBuilderImpl();
		
		// Only fields that have been set are passed on, so an unset attribute leaves the builder's
		// own setting untouched.
		if (storageProvider != null) {
			m.setStorageProvider(storageProvider);
		}
		
		if (mimeEntityConfig != null) {
			m.setMimeEntityConfig(mimeEntityConfig);
		}
		
		if (mutableBodyDescriptorFactory != null) {
			m.setMutableBodyDescriptorFactory(mutableBodyDescriptorFactory);
		}
		
		return m;
	}

	@Override
	public void setAttribute(String name, Object value) throws IllegalArgumentException {
		if ("StorageProvider".equals(name)) {
			// instanceof is false for null, so a null value is rejected here just like a value of
			// the wrong type.
			if (!(value instanceof StorageProvider)) {
				throw new IllegalArgumentException("Unsupported attribute value type for " + name + ", expected a StorageProvider" );
			}
			storageProvider = (StorageProvider) value;
		} else if ("MimeEntityConfig".equals(name)) {
			if (!(value instanceof MimeEntityConfig)) {
				throw new IllegalArgumentException("Unsupported attribute value type for " + name + ", expected a MimeEntityConfig" );
			}
			mimeEntityConfig = (MimeEntityConfig) value;
		} else if ("MutableBodyDescriptorFactory".equals(name)) {
			if (!(value instanceof MutableBodyDescriptorFactory)) {
				throw new IllegalArgumentException("Unsupported attribute value type for " + name + ", expected a MutableBodyDescriptorFactory" );
			}
			mutableBodyDescriptorFactory = (MutableBodyDescriptorFactory) value;
		} else {
			// Names match exactly and case-sensitively, so for example "storageprovider" ends up
			// here.
			throw new IllegalArgumentException("Unsupported attribute: " + name);
		}
		
	}

}
