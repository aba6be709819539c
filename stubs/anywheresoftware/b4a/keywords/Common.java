// Replacement of the B4J runtime for this project: the keywords the generated code calls.
package anywheresoftware.b4a.keywords;

import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	/** A line feed, as in B4X. */
	public static final String CRLF = "\n";
	public static final File File = new File();
	public static final Regex Regex = new Regex();
	public static final Bit Bit = new Bit();
	private static double density = 1;
	private static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "b4x-timer");
		t.setDaemon(true);
		return t;
	});

	/** Takes the screen's dpi; 96 dpi is a scale of 1. */
	public static void setDensity(double dpi) {
		density = dpi / 96;
	}

	public static int DipToCurrent(int length) {
		return (int) (length * density);
	}

	public static void LogDebug(String message) {
		System.out.println(message);
	}

	public static void LogImpl(String line, String message, int color) {
		System.out.println(message);
	}

	public static void LogError(String message) {
		System.err.println(message);
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static String GetSystemProperty(String key, String defaultValue) {
		return System.getProperty(key, defaultValue);
	}

	public static Object CallSubNew(BA ba, Object component, String sub) throws Exception {
		return callSub(component, sub);
	}

	public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) throws Exception {
		return callSub(component, sub, arg);
	}

	public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) throws Exception {
		return callSub(component, sub, arg1, arg2);
	}

	/** Runs a sub of a class instance by name; nothing happens where it has no such sub. */
	private static Object callSub(Object component, String sub, Object... args) throws Exception {
		Object r = ((B4AClass) component).getBA().runSub(sub, args);
		return r == BA.SubDelegator.SubNotFound ? null : r;
	}

	public static String BytesToString(byte[] data, int start, int length, String charset) throws Exception {
		return new String(data, start, length, charset);
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.setObject(new java.util.ArrayList<Object>(Arrays.asList(array)));
		return l;
	}

	/** Resumes the sub on the JavaFX thread after the delay. */
	public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
		timer.schedule(() -> javafx.application.Platform.runLater(() -> ba.resume(rs, null)), Math.max(0, milliseconds), TimeUnit.MILLISECONDS);
	}

	/** Resumes the sub with the event's parameters when that event is next raised on ba. */
	public static void WaitFor(String subName, BA ba, BA.ResumableSub rs, Object senderFilter) {
		ba.waitFor(subName, rs);
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	public static double Max(double a, double b) {
		return Math.max(a, b);
	}

	/** A random int from min (inclusive) to max (exclusive). */
	public static int Rnd(int min, int max) {
		return min + (int) (Math.random() * (max - min));
	}

	public static double Logarithm(double number, double base) {
		return Math.log(number) / Math.log(base);
	}

	public static double Floor(double d) {
		return Math.floor(d);
	}

	public static double Ceil(double d) {
		return Math.ceil(d);
	}

	public static double Power(double base, double exp) {
		return Math.pow(base, exp);
	}

	public static String NumberFormat2(double n, int minInts, int maxFracs, int minFracs, boolean grouping) {
		java.text.NumberFormat f = java.text.NumberFormat.getInstance();
		f.setMinimumIntegerDigits(minInts);
		f.setMaximumFractionDigits(maxFracs);
		f.setMinimumFractionDigits(minFracs);
		f.setGroupingUsed(grouping);
		return f.format(n);
	}
}
