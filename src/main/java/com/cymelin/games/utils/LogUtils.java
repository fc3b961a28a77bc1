/*
 * Thin wrappers over Gdx.app logging at debug, info and error levels. They turn any object into a
 * tag and can format the message first, and every call needs Gdx.app to be set up.
 */
package com.cymelin.games.utils;

import com.badlogic.gdx.Gdx;

import java.util.Locale;

public class LogUtils {

    /**
     * A String is used as is, a Class gives its simple name, any other object gives its class's
     * simple name, and null gives "null".
     */
    private static String tag(final Object object) {
        return object == null ? "null" : object instanceof String ? (String) object
                : object instanceof Class ? ((Class<?>) object).getSimpleName() : object.getClass()
                        .getSimpleName();
    }

    public static void debug(final Object tag, final String message) {
        Gdx.app.debug(tag(tag), message);
    }

    /**
     * Formatting with Locale.US makes numbers print with the same separators on every device.
     */
    public static void debug(final Object tag, final String format, final Object... args) {
        debug(tag, String.format(Locale.US, format, args));
    }

    public static void debug(Object tag, String message, Exception exception) {
        Gdx.app.debug(tag(tag), message, exception);
    }

    public static void log(final Object tag, final String message) {
        Gdx.app.log(tag(tag), message);
    }

    public static void log(final Object tag, final String format, final Object... args) {
        log(tag, String.format(Locale.US, format, args));
    }

    public static void log(Object tag, String message, Exception exception) {
        Gdx.app.log(tag(tag), message, exception);
    }

    public static void error(final Object tag, final String message) {
        Gdx.app.error(tag(tag), message);
    }

    public static void error(final Object tag, final String format, final Object... args) {
        error(tag, String.format(Locale.US, format, args));
    }

    public static void error(Object tag, String message, Exception exception) {
        Gdx.app.error(tag(tag), message, exception);
    }

	/**
	 * Gdx.app drops messages below this level, and that filter covers every wrapper above.
	 */
	public static final void setLogLevel(final int logLevel) {
		Gdx.app.setLogLevel(logLevel);
		
	}
}
