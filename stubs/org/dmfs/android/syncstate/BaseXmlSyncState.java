// Stand-in for dmfs android-syncstate (org.dmfs:android-syncstate, not served here): only the members the DAV sync calls.
package org.dmfs.android.syncstate;

import android.util.Xml;

import org.dmfs.xmlobjects.ElementDescriptor;
import org.dmfs.xmlobjects.QualifiedName;
import org.dmfs.xmlobjects.XmlContext;
import org.dmfs.xmlobjects.builder.ElementMapObjectBuilder;
import org.dmfs.xmlobjects.pull.XmlObjectPull;
import org.dmfs.xmlobjects.pull.XmlObjectPullParserException;
import org.dmfs.xmlobjects.pull.XmlPath;
import org.dmfs.xmlobjects.serializer.SerializerContext;
import org.dmfs.xmlobjects.serializer.SerializerException;
import org.dmfs.xmlobjects.serializer.XmlObjectSerializer;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;


/** A sync state kept as one XML document; subclasses read and write its bytes. */
public abstract class BaseXmlSyncState implements SyncState
{
    private static final QualifiedName ROOT = QualifiedName.get("org.dmfs.syncstate", "syncstate");

    private Map<ElementDescriptor<?>, Object> mState = new HashMap<>();
    private XmlContext mContext = ElementDescriptor.DEFAULT_CONTEXT;
    private boolean mChanged;


    /** The stored bytes, null if nothing is stored. */
    protected abstract byte[] loadState() throws IOException;

    protected abstract void storeState(byte[] state) throws IOException;


    @SuppressWarnings("unchecked")
    @Override
    public final <T> T get(ElementDescriptor<T> descriptor)
    {
        return (T) mState.get(descriptor);
    }


    @Override
    public final <T> void set(ElementDescriptor<T> descriptor, T value)
    {
        if (value == null)
        {
            mState.remove(descriptor);
        }
        else
        {
            mState.put(descriptor, value);
        }
        mChanged = true;
    }


    @SuppressWarnings("unchecked")
    private static synchronized ElementDescriptor<Map<ElementDescriptor<?>, Object>> root(XmlContext context)
    {
        ElementDescriptor<?> root = ElementDescriptor.get(ROOT, context);
        return root != null ? (ElementDescriptor<Map<ElementDescriptor<?>, Object>>) root : ElementDescriptor.register(ROOT, new ElementMapObjectBuilder(), context);
    }


    @Override
    public final void load(XmlContext context) throws IOException
    {
        mContext = context;
        mState = new HashMap<>();
        mChanged = false;
        byte[] state = loadState();
        if (state == null || state.length == 0)
        {
            return;
        }
        try
        {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(new ByteArrayInputStream(state), "UTF-8");
            XmlObjectPull pull = new XmlObjectPull(parser);
            pull.setContext(context);
            ElementDescriptor<Map<ElementDescriptor<?>, Object>> root = root(context);
            if (pull.moveToNext(root, new XmlPath()))
            {
                Map<ElementDescriptor<?>, Object> loaded = pull.pull(root, null, new XmlPath());
                if (loaded != null)
                {
                    mState = new HashMap<>(loaded);
                }
            }
        }
        catch (XmlPullParserException | XmlObjectPullParserException e)
        {
            throw new IOException("Can't read sync state", e);
        }
    }


    @Override
    public final void store(XmlContext context, boolean force) throws IOException
    {
        if (!force && !mChanged)
        {
            return;
        }
        try
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            SerializerContext serializerContext = new SerializerContext(context);
            new XmlObjectSerializer().setOutput(serializerContext, out, "UTF-8").serialize(serializerContext, root(context), mState);
            storeState(out.toByteArray());
            mChanged = false;
        }
        catch (SerializerException e)
        {
            throw new IOException("Can't write sync state", e);
        }
    }


    @Override
    public final void store() throws IOException
    {
        store(mContext, true);
    }
}
