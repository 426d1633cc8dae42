/*
 * Stand-in for the device's OpenGL ES: a GL11 that draws nothing. Texture names are handed out
 * by glGenTextures; every other call is accepted and ignored (queries answer 0).
 */
package standin;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL11;

public class GLStandIn {
	public static GL11 create() {
		final int[] nextName = { 1 };
		return (GL11) Proxy.newProxyInstance(GL11.class.getClassLoader(), new Class<?>[] { GL11.class },
				(proxy, method, args) -> {
					if (method.getName().equals("glGenTextures")) {
						int n = (Integer) args[0];
						// Unlike GL11, an IntBuffer receives no names here.
						if (args[1] instanceof int[]) {
							int[] names = (int[]) args[1];
							for (int i = 0; i < n; i++)
								names[(Integer) args[2] + i] = nextName[0]++;
						}
						return null;
					}
					Class<?> type = method.getReturnType();
					if (type == boolean.class)
						return false;
					if (type == int.class)
						return 0;
					return null;
				});
	}
}
