// Replacement of the B4J runtime for this project: List wraps a java.util.List.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {
	public void Initialize() {
		setObject(new ArrayList<Object>());
	}

	public int getSize() {
		return getObject().size();
	}

	public Object Get(int index) {
		return getObject().get(index);
	}

	public void Add(Object item) {
		getObject().add(item);
	}

	public void Set(int index, Object item) {
		getObject().set(index, item);
	}

	public int IndexOf(Object item) {
		return getObject().indexOf(item);
	}

	public void Clear() {
		getObject().clear();
	}

	/** Numbers sort by value, anything else by its text. */
	public void Sort(boolean ascending) {
		getObject().sort((a, b) -> {
			int c = a instanceof Number && b instanceof Number
					? Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue())
					: String.valueOf(a).compareTo(String.valueOf(b));
			return ascending ? c : -c;
		});
	}
}
