// Replacement of the B4J runtime for this project, written from the project's calls: the BA event core.
package anywheresoftware.b4a;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;

import anywheresoftware.b4a.objects.B4AException;

public class BA {
	public static String packageName;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	public HashMap<String, Method> htSubs;
	/** The instance whose subs run, or null for a static module such as main. */
	public final Object target;
	private final HashMap<String, ResumableSub> waitingFor = new HashMap<String, ResumableSub>();

	public BA(String packageName, String className, Object target) {
		BA.packageName = packageName;
		this.target = target;
	}

	/** Maps each public _name method of the class to "name". */
	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_") && Modifier.isPublic(m.getModifiers()))
				htSubs.put(m.getName().substring(1).toLowerCase(), m);
		}
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** Runs the sub named by the event, or resumes a sub waiting for it. Errors reach main's Application_Error. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		String name = event.toLowerCase();
		ResumableSub waiting = waitingFor.remove(name);
		if (waiting != null) {
			resume(waiting, params);
			return null;
		}
		Method m = htSubs == null ? null : htSubs.get(name);
		if (m == null) {
			if (throwErrorIfMissingSub)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		try {
			senderHolder.set(sender);
			return m.invoke(target, params);
		} catch (Throwable t) {
			handleError(t);
			return null;
		}
	}

	/** Raises the event on the JavaFX thread; for events that come from other threads. */
	public void raiseEventFromDifferentThread(final Object sender, final String event, final Object... params) {
		javafx.application.Platform.runLater(() -> raiseEvent(sender, event, params));
	}

	/** Runs a sub by name and lets its exceptions reach the caller; SubNotFound where there is none. */
	public Object runSub(String sub, Object... params) throws Exception {
		Method m = htSubs == null ? null : htSubs.get(sub.toLowerCase());
		if (m == null)
			return SubDelegator.SubNotFound;
		try {
			return m.invoke(target, params);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof Exception)
				throw (Exception) e.getCause();
			throw e;
		}
	}

	public void waitFor(String event, ResumableSub rs) {
		waitingFor.put(event.toLowerCase(), rs);
	}

	public void resume(ResumableSub rs, Object[] result) {
		try {
			rs.resume(this, result);
		} catch (Throwable t) {
			handleError(t);
		}
	}

	/** Hands an uncaught exception to main's _application_error, with the stack trace as text. */
	public static void handleError(Throwable t) {
		while (t instanceof InvocationTargetException && t.getCause() != null)
			t = t.getCause();
		StringWriter sw = new StringWriter();
		t.printStackTrace(new PrintWriter(sw));
		try {
			Method m = Class.forName(packageName + ".main").getMethod("_application_error", B4AException.class, String.class);
			B4AException ex = new B4AException();
			ex.setObject(t);
			m.invoke(null, ex, sw.toString());
		} catch (Exception e) {
			printException(t, true);
		}
	}

	public static void printException(Throwable e, boolean context) {
		e.printStackTrace();
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static String TypeToString(Object o, boolean clazz) {
		StringBuilder sb = new StringBuilder("[");
		for (java.lang.reflect.Field f : o.getClass().getFields()) {
			if (sb.length() > 1)
				sb.append(", ");
			try {
				sb.append(f.getName()).append("=").append(f.get(o));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return sb.append("]").toString();
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		return Double.parseDouble(String.valueOf(o));
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		return Boolean.parseBoolean(String.valueOf(o));
	}

	public static char ObjectToChar(Object o) {
		if (o instanceof Character)
			return (Character) o;
		return String.valueOf(o).charAt(0);
	}

	public static String NumberToString(int value) {
		return Integer.toString(value);
	}

	/** The position of the first value equal to test, or -1. */
	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (test instanceof Number && values[i] instanceof Number) {
				if (((Number) test).doubleValue() == ((Number) values[i]).doubleValue())
					return i;
			} else if (test != null && test.equals(values[i]))
				return i;
		}
		return -1;
	}

	public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
		return Enum.valueOf(cls, name);
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();
		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public interface IterableList {
		int getSize();
		Object Get(int index);
	}

	/** A sub that can pause (Sleep, Wait For) and later resume at its state. */
	public abstract static class ResumableSub {
		protected int state;
		public abstract void resume(BA ba, Object[] result) throws Exception;
	}
}
