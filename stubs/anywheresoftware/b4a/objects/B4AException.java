// Replacement of the B4J runtime for this project: the error handed to Application_Error.
package anywheresoftware.b4a.objects;

public class B4AException extends anywheresoftware.b4a.AbsObjectWrapper<Throwable> {
}
