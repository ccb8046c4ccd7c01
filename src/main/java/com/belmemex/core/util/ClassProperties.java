package com.belmemex.core.util;

import com.belmemex.core.log.Log;
import com.belmemex.core.log.LogService;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Instances are created only by the static factories, so every instance holds the merged result of
 * internal bundle, external bundle and system properties.
 */
public class ClassProperties extends Properties {

	private static final long serialVersionUID = 5926716318692744877L;

	private static Log log = LogService.getLog(ClassProperties.class);

	/**
	 * Property which, set to "false", discards all properties collected so far.
	 */
	private static final String PROPERTY_INHERIT = "inherit";

	private ClassProperties() {
		super();
	}

	/**
	 * <p>
	 * Returns the boolean of a property or the defult value.
	 * </p><p>
	 * Returns the property as boolean, if property exists, otherwise the default value is returned.
	 * </p>
	 *
	 * @param key
	 * 		Name of the property.
	 * @return
	 * 		The property as boolean of the default value.
	 */
	public boolean getBoolean(final String key) {
		// A missing key or a null key gives false; the parsing is left to StringUtilities.
		return this.getBoolean(key, false);
	}

	/**
	 * <p>
	 * Returns the boolean of a property or the defult value.
	 * </p><p>
	 * Returns the property as boolean, if property exists, otherwise the default value is returned.
	 * </p>
	 *
	 * @param key
	 * 		Name of the property.
	 * @param defaultValue
	 * 		The default value of the property
	 * @return
	 * 		The property as boolean of the default value.
	 */
	public boolean getBoolean(final String key, final boolean defaultValue) {
		return (StringUtilities.getStringAsBoolean(this.getProperty(key),
				defaultValue));
	}

	/**
	 * <p>
	 * Returns the long of a property or the defult value.
	 * </p><p>
	 * Returns the property as long, if property exists, otherwise the default value is returned.
	 * </p>
	 *
	 * @param key
	 * 		Name of the property.
	 * @return
	 * 		The property as long of the default value.
	 */
	public long getLong(final String key) {
		// -1 is also a legal stored value, so a result of -1 cannot tell a missing key from a
		// stored "-1".
		return this.getLong(key, -1);
	}

	/**
	 * <p>
	 * Returns the long of a property or the defult value.
	 * </p><p>
	 * Returns the property as long, if property exists, otherwise the default value is returned.
	 * </p>
	 *
	 * @param key
	 * 		Name of the property.
	 * @param defaultValue
	 * 		The default value of the property
	 * @return
	 * 		The property as long of the default value.
	 */
	public long getLong(final String key, final long defaultValue) {
		long result = defaultValue;
		String value = null;

		// first get the value
		if (key != null) {
			value = this.getProperty(key);
		}

		// if value was found try to parse
		if (value != null) {
			try {
				// parseLong accepts no blanks, hex or grouping, and fails on overflow:
				// "9223372036854775808" gives the default, not a wrapped number.
				result = Long.parseLong(value);
			} catch (final Exception e) {
				// no parse was possible, result = default value
			}
		}

		return (result);
	}

	/**
	 * <p>
	 * Returns the integer of a property or the defult value.
	 * </p><p>
	 * Returns the property as integer, if property exists, otherwise the default value is returned.
	 * </p>
	 *
	 * @param key
	 * 		Name of the property.
	 * @return
	 * 		The property as integer of the default value.
	 */
	public int getInteger(final String key) {
		// As with getLong, -1 doubles as the "not found" marker.
		return this.getInteger(key, -1);
	}

	/**
	 * <p>
	 * Returns the integer of a property or the defult value.
	 * </p><p>
	 * Returns the property as integer, if property exists, otherwise the default value is returned.
	 * </p>
	 *
	 * @param key
	 * 		Name of the property.
	 * @param defaultValue
	 * 		The default value of the property
	 * @return
	 * 		The property as integer of the default value.
	 */
	public int getInteger(final String key, final int defaultValue) {
		int result = defaultValue;
		String value = null;

		// first get the value
		if (key != null) {
			value = this.getProperty(key);
		}

		// if value was found try to parse
		if (value != null) {
			try {
				// Values beyond the int range, such as "2147483648", fail and yield the default
				// rather than being truncated.
				result = Integer.parseInt(value);
			} catch (final Exception e) {
				// no parse was possible, result = default value
			}
		}

		return (result);
	}

	/**
	 * <p>
	 * Reads all properties for the given class and returns them as a ClassProperties.
	 * </p><p>
	 * The properties are first read from the resource bundles of the class.<br />
	 * Afterwards all system properties are added.<br />
	 * As from the properties file:<br />
	 * Properties which starts with the prefix are included as they are (notice, the prefix will also be included unless it is removed)!<br />
	 * Though the ClassProperties can be a good place to store properties for java classes.
	 * </p><p>
	 * Hints:
	 * <ul>
	 * <li>If you want to read properties only, you should use the normal Properties object!</li>
	 * </ul>
	 * </p>
	 *
	 * @param clazz
	 *		Class for which properties are read
	 * @param prefix
	 * 		Prefix which must be matched by property names
	 * @param removePrefix
	 *      removes the prefix from the resulting properties.
	 * @return
	 * 		The read ClassProperties.
	 */
	public static ClassProperties getClassProperties(final Class clazz, final String prefix, final boolean removePrefix) {
		return (getClassProperties(clazz.getName(), prefix, removePrefix));
	}

	/**
	 * <p>
	 * Reads all properties for the given class and returns them as a ClassProperties.
	 * </p><p>
	 * The properties are first read from the resource bundles of the class.<br />
	 * Afterwards all system properties are added.<br />
	 * As from the properties file:<br />
	 * Properties which starts with the prefix are included as they are (notice, the prefix will also be included unless it is removed)!<br />
	 * Though the ClassProperties can be a good place to store properties for java classes.
	 * </p><p>
	 * Hints:
	 * <ul>
	 * <li>If you want to read properties only, you should use the normal Properties object!</li>
	 * </ul>
	 * </p>
	 *
	 * @param propertiesFile
	 *		Classname for which properties are read (propertie file is found via the classloader)
	 * @param prefix
	 * 		Prefix which must be matched by property names
	 * @param removePrefix
	 *      removes the prefix from the resulting properties.
	 * @return
	 * 		The read ClassProperties.
	 */
	public static ClassProperties getClassProperties(final String propertiesFile, String prefix, final boolean removePrefix) {
		// Read once, so debugSourceProps is non-null exactly when debug is true; every put into it
		// below is guarded by the same flag.
		boolean debug = log.isDebugEnabled();
		ResourceBundle externalBundle = null;
		ResourceBundle internalBundle = null;
		ClassProperties properties;
		Properties debugSourceProps = null;
		String debugInternal = null;
		String debugExternal = null;
		String debugSystem = null;
		String debugSource = null;

		// first get the filename part as bundle name
		try {
			// The external bundle uses only the part after the last dot: "com.x.Foo" looks up
			// "Foo". Without a dot, lastIndexOf gives -1, so both bundles use the same name.
			externalBundle = ResourceBundle.getBundle(propertiesFile.substring(propertiesFile.lastIndexOf(".") + 1));
		} catch (final Throwable ex) {
			// external default file not found
		}

		// try to get properties of the bundle with the callers classname
		try {
			// Any failure leaves the bundle null, and that layer is simply skipped.
			internalBundle = ResourceBundle.getBundle(propertiesFile);
		} catch (final Throwable ex) {
			// internal default file not found
		}

		// initialize to have at least entries
		properties = new ClassProperties();

		// initialize debugging stuff
		if (debug) {
			debugSourceProps = new Properties();
			debugInternal = propertiesFile + ".properties";
			debugExternal = propertiesFile.substring(propertiesFile.lastIndexOf(".") + 1) + ".properties";
			debugSystem = "System.getProperty()";
		}

		// set up pattern
		if (prefix == null) {
			// A null or empty prefix matches every key, including every system property.
			prefix = "";
		}
		prefix = prefix.trim();

		// Normalizes "app" or "app " to "app." so that only whole name segments match; "app."
		// stays as it is.
		if ((prefix.length() > 0) && !prefix.endsWith(".")) {
			prefix = prefix + ".";
		}

		// first internal properties...
		if (internalBundle != null) {
			for (final Enumeration<String> e = internalBundle.getKeys(); e.hasMoreElements(); ) {
				// get key and process if it starts with prefix
				String key = e.nextElement();

				// Precedence per key is system property, then external, then internal. A blank
				// winner is trimmed to empty and not stored, so a blank external or system value
				// hides the internal default.
				if (key.startsWith(prefix)) {
					// get value and initialize source
					String value = internalBundle.getString(key);

					debugSource = debugInternal;

					// if exists an overwriting external value is taken
					if (externalBundle != null) {
						try {
							String v = externalBundle.getString(key);

							if (v != null) {
								value = v;
								debugSource = debugExternal;
							}
						} catch (final Throwable ex) {
							// no external value
						}
					}

					// system properties always have highest priority
					String v = System.getProperty(key);

					if (v != null) {
						value = v;
						debugSource = debugSystem;
					}

					// do not remember empty values
					value = value.trim();

					// only use non empty value
					if (value.length() > 0) {
						// remove prefix?
						if (removePrefix) {
							// With an empty prefix this is a no-op.
							key = key.substring(prefix.length());
						}

						// and add or change entry in the resulting properties
						properties.put(key, value);
						// source will also be saved
						if (debug) {
							debugSourceProps.put(key, debugSource);
						}
					}
				}
			}
		}

		// external will overwrite all internal (default) properties
		if (null != externalBundle) {
			// A missing inherit key throws here and is ignored. With prefix "app." the key read is
			// "app.inherit". If it is "false", the internal entries collected so far are dropped.
			// The key itself still passes the prefix test below and is stored like any other
			// entry.
			try {
				// first teste, if the bundle defines this Class should not consider default properties
				if ("false".equalsIgnoreCase(externalBundle.getString(prefix + PROPERTY_INHERIT))) {
					properties.clear();
				}
			} catch (final Exception ex) {
				// intentionaly empty
			}

			// then get all entries of the external bundle
			for (final Enumeration<String> e = externalBundle.getKeys(); e.hasMoreElements(); ) {
				// get key and process if it starts with prefix
				String key = e.nextElement();

				// External entries are applied again here. For keys also present internally this
				// overwrites with the same value. External-only keys are added here.
				if (key.startsWith(prefix)) {
					// remove prefix?
					String localKey = key;

					if (removePrefix) {
						localKey = localKey.substring(prefix.length());
					}

					// initialize value/source
					debugSource = debugExternal;
					String value = externalBundle.getString(key);

					// system properties always have highest priority
					String v = System.getProperty(key);

					if (v != null) {
						value = v;
						debugSource = debugSystem;
					}

					// do not remember empty values
					value = value.trim();

					// only use non empty value
					if (value.length() > 0) {
						// and add or change entry in the resulting properties
						properties.put(localKey, value);
						// source will also be saved
						if (debug) {
							debugSourceProps.put(localKey, debugSource);
						}
					}
				}
			}
		}

		// and then get all entries from system properties
		if ("false".equalsIgnoreCase(System.getProperty(prefix + PROPERTY_INHERIT))) {
			// A system property prefix + "inherit" = "false" drops both bundle layers; only
			// matching system properties remain.
			properties.clear();
		}
		for (final Enumeration<Object> e = System.getProperties().keys(); e.hasMoreElements(); ) {
			// get key
			String key = (String) e.nextElement();

			if (key.startsWith(prefix)) {
				// remove prefix?
				String localKey = key;

				if (removePrefix) {
					localKey = localKey.substring(prefix.length());
				}

				// get system property
				debugSource = debugSystem;

				String value = System.getProperty(key);

				// getProperty returns null when the stored value is not a String, so such entries
				// are skipped.
				if (value != null) {
					// do not remember empty values
					value = value.trim();

					// only use non empty value
					if (value.length() > 0) {
						// and add or change entry in the resulting properties
						properties.put(localKey, value);
						// source will also be saved
						if (debug) {
							debugSourceProps.put(localKey, debugSource);
						}
					}
				}
			}
		}

		// Nothing is logged when no property matched.
		if (debug && properties.size() > 0) {
			// do some debugging output
			StringBuffer buf = new StringBuffer(512);

			buf.append("getClassProperties(");
			buf.append(prefix);
			buf.append("): properties are");
			for (final Enumeration<Object> e = properties.keys(); e.hasMoreElements(); ) {
				// get all needed stuff and add to the debugging output
				String key = (String) e.nextElement();
				String value = properties.getProperty(key);
				// The source names the last layer that set the value.
				String source = debugSourceProps.getProperty(key);

				buf.append("\n   " + key);
				buf.append("=" + value);
				buf.append("\n         from " + source);
			}

			// and output
			if (debug) {
				log.debug(buf.toString());
			}
		}

		return (properties);
	}
}
