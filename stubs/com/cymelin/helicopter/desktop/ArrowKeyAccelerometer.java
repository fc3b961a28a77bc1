// Stand-in for a phone's accelerometer (a device) on the desktop, where LwjglInput answers 0: an Input that hands
// every call to the real input and answers getAccelerometerX from the arrow keys (left held: tilted left, right held:
// tilted right, neither: level). The desktop launcher installs it.
package com.cymelin.helicopter.desktop;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

public class ArrowKeyAccelerometer {
	/** what a tilt of about 30 degrees reads, in m/s² */
	public static final float TILT = 5;

	public static Input wrap(final Input input) {
		return (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class[] { Input.class },
				(proxy, method, args) -> {
					if (method.getName().equals("getAccelerometerX"))
						return input.isKeyPressed(Keys.LEFT) ? TILT : input.isKeyPressed(Keys.RIGHT) ? -TILT : 0f;
					try {
						return method.invoke(input, args);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
				});
	}
}
