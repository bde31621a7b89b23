/*
 * Keeps a message for when the library's default config resource cannot be found; it tells the
 * integrator where that file must sit and warns that failed version fetches then go unlogged.
 */
package de.daltalix.lib;

public class ErrorMessages {
	public static final String DEFAULT_CONFIG_NOT_FOUND =
			"The DaltaLix default config file cannot be found! Nothing will be logged if fetching of a current version fails!\n"
					+ "Please make sure you included the DaltaLix Library correctly as Android Library Project (see Integration Guide)"
					+ " and that the DaltaLix library project contains the default config ('DaltaLixLib/res/raw/daltalix_lib_config')!\n"
					+ "Or, if you added the infonlinelib_priv.jar to your build path, make sure that the default config file can be found"
					+ " at 'res/raw/daltalix_lib_config' in your project.\n";
}
