/*
 * Starts the JavaFX application and wires the main window to the B4XPages manager. `main` calls
 * `launch`, which calls `start`. `start` records the application, sets the screen density and runs
 * every module's process globals once. It then wraps the stage in a 600x600 Form and raises the
 * "appstart" event, which reaches `_appstart`. `_appstart` limits, decorates and shows the window,
 * then hands it to a new `b4xpagesmanager`. The window event handlers forward to
 * `_b4xpages._manager`, sharing the static fields with the rest of the class.
 */
package b4j.example;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.NodeWrapper;

import javafx.application.Application;
import javafx.stage.Screen;
import javafx.stage.Stage;

public class main extends Application {
	public static main mostCurrent = new main();
	public static BA ba = new FxBA("b4j.example", "b4j.example.main", null);
	public static Common __c;
	public static JFX _jfx;
	public static Form _mainform;
	public static dateutils _dateutils;
	public static cssutils _cssutils;
	public static b4xpages _b4xpages;
	public static b4xcollections _b4xcollections;
	public static xuiviewsutils _xuiviewsutils;
	/**
	 * Guards `initializeProcessGlobals` so the module setup runs at most once per process.
	 */
	private static boolean processGlobalsRun;


    static {
		// Registers this class's subs by name so that `raiseEvent` can later dispatch "appstart"
		// and the window events to them.
		ba.loadHtSubs(main.class);
        // Only a shell-variant BA gets the extra SHELL and CREATE events.
        if (ba.getClass().getName().endsWith("ShellBA")) {
            
            ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.example.main", ba);
		}
        // Module references start as null and are filled in by `_process_globals`.
        __c = null;
		_jfx = null;
		_mainform = null;
		_dateutils = null;
		_cssutils = null;
		_b4xpages = null;
		_b4xcollections = null;
		_xuiviewsutils = null;

    }
	
	public static Class<?> getObject() {
		return main.class;
	}

	public static void main(java.lang.String[] args) {
		launch(args);
	}
	
	public void start(Stage stage) {
		try {
            // Published before anything else so that FxBA code run during startup can reach the
            // running Application.
            FxBA.application = this;

			Common.setDensity(Screen.getPrimary().getDpi());
            Common.LogDebug("Program started.");
            
			// Must run before "appstart" is raised, because `_appstart` uses `_jfx`, which
			// `_process_globals` creates.
			initializeProcessGlobals();
            anywheresoftware.b4j.objects.Form form1 = new anywheresoftware.b4j.objects.Form();
            form1.initWithStage(ba, stage, 600, 600);
            
			// Dispatched by name to `_appstart`, passing the form and the raw command-line
			// arguments as a String array.
			ba.raiseEvent(null, "appstart", (Object)(form1), (Object)(getParameters().getRaw().toArray(new String[0])));
		} catch (Throwable t) {
			// Any startup failure is printed and the process exits with status 1 rather than
			// leaving a half-built window.
			BA.printException(t, true);
			java.lang.System.exit(1);
		}
		
    }

	public static String  _application_error(B4AException _error,String __StackTrace) throws Exception{
Common.LogImpl("","Application Error!!!",0);
Common.LogError(__StackTrace);
return "";
}
public static String  _appstart(anywheresoftware.b4j.objects.Form _form1,String[] _args) throws Exception{
_mainform = _form1;
// Minimum window size is 320x480 and maximum is 1920x1080.
_mainform.SetWindowSizeLimits(320.0,480.0,1920.0,1080.0);
_mainform.setIcon((javafx.scene.image.Image)(_jfx.LoadImage(Common.File.getDirAssets(),"Icon-1024.png").getObject()));
_mainform.Show();
new b4xpagesmanager()._initialize(ba,_mainform);
return "";
}
public static String  _mainform_closed() throws Exception{
// Each window handler here only forwards the event, with its arguments unchanged, to the pages
// manager.
_b4xpages._manager._mainform_closed();
return "";
}
public static String  _mainform_closerequest(NodeWrapper.ConcreteEventWrapper _event) throws Exception{
_b4xpages._manager._mainform_closerequest(_event);
return "";
}
public static String  _mainform_focuschanged(boolean _hasfocus) throws Exception{
_b4xpages._manager._mainform_focuschanged(_hasfocus);
return "";
}
public static String  _mainform_iconifiedchanged(boolean _iconified) throws Exception{
_b4xpages._manager._mainform_iconifiedchanged(_iconified);
return "";
}
public static String  _mainform_resize(double _width,double _height) throws Exception{
_b4xpages._manager._mainform_resize(_width,_height);
return "";
}

public static void initializeProcessGlobals() {
    
    // The flag is set before the calls, so a failing or re-entrant call does not run them again;
    // checked exceptions come back wrapped in RuntimeException.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        		
// Modules are initialized in this fixed order.
dateutils._process_globals();
cssutils._process_globals();
main._process_globals();
b4xpages._process_globals();
b4xcollections._process_globals();
xuiviewsutils._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}

private static byte[][] xorKeys;
// XORs the bytes in place with the package name, a fixed key and a key derived from the seed, then decodes them as UTF-8.
public static String xorDecrypt(byte[] source, int seed) throws Exception {
	int tmp = seed/3 + 0x4adb3;
	if (xorKeys == null) {
		xorKeys = new byte[3][];
		xorKeys[0] = BA.packageName.getBytes("UTF8");
		xorKeys[1] = "".getBytes("UTF8");
	}
	// Splits `tmp` into four bytes, most significant first; this key is rebuilt on every call,
	// while the first two keys are cached after the first call.
	byte[] t = new byte[] {(byte) (tmp>>>24), (byte) (tmp>>>16), (byte) (tmp>>>8), (byte) tmp};
	xorKeys[2] = t;
	try {
		// Three passes, each XORing every byte of `source` with one key repeated cyclically, so
		// the caller's array is overwritten.
		for (int j = 0;j < 3;j++) {
			for (int i = 0;i < source.length;i++) {
				source[i] = (byte) (source[i] ^ xorKeys[j][i%xorKeys[j].length]);
			}
		}
	}catch (Exception e) {
		throw new RuntimeException(e);
	}
	return new String(source, "UTF8");
}
public static String  _process_globals() throws Exception{
// Replaces the null fields set in the static block; `_appstart` later swaps `_mainform` for the
// real window.
_jfx = new JFX();
_mainform = new anywheresoftware.b4j.objects.Form();
return "";
}
}
