// Replacement of the B4J runtime for this project: the event that a form hands to CloseRequest.
package anywheresoftware.b4j.objects;

import javafx.event.Event;

import anywheresoftware.b4a.AbsObjectWrapper;

public class NodeWrapper {
	public static class ConcreteEventWrapper extends AbsObjectWrapper<Event> {
		/** Stops the event, so a close request keeps the window open. */
		public void Consume() {
			getObject().consume();
		}
	}
}
