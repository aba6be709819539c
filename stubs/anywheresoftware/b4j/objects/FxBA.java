// Replacement of the B4J runtime for this project: the BA of a JavaFX program.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;

public class FxBA extends BA {
	public static javafx.application.Application application;

	public FxBA(String packageName, String className, Object target) {
		super(packageName, className, target);
	}
}
