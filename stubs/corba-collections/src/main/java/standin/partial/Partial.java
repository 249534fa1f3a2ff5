package standin.partial;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.omg.CORBA.NO_IMPLEMENT;

/**
 * Stand-in support: a generated operations interface (for a generated POA tie) implemented by a
 * plain object that has only some of its operations. Each call goes to the object's public method
 * of the same name and parameters; an operation it lacks raises NO_IMPLEMENT.
 */
public final class Partial {

	private Partial() {
	}

	public static <T> T of(Class<T> operations, Object impl) {
		return operations.cast( Proxy.newProxyInstance( operations.getClassLoader(), new Class<?>[] { operations },
				(proxy, method, args) -> {
					Method target;
					try {
						target = impl.getClass().getMethod( method.getName(), method.getParameterTypes() );
					}
					catch (NoSuchMethodException e) {
						throw new NO_IMPLEMENT( method.getName() );
					}
					try {
						return target.invoke( impl, args );
					}
					catch (InvocationTargetException e) {
						throw e.getCause();
					}
				} ) );
	}
}
