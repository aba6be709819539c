// Replacement of the B4J runtime for this project: JSON objects to and from Maps, handed on to Jackson.
package anywheresoftware.b4j.objects.collections;

import com.fasterxml.jackson.core.util.DefaultIndenter;
import com.fasterxml.jackson.core.util.DefaultPrettyPrinter;
import com.fasterxml.jackson.databind.ObjectMapper;

import anywheresoftware.b4a.objects.collections.Map;

public class JSONParser {
	private static final ObjectMapper mapper = new ObjectMapper();
	private String text;

	public void Initialize(String text) {
		this.text = text;
	}

	/** The text's top-level JSON object, with nested objects as maps and arrays as lists. */
	@SuppressWarnings("unchecked")
	public Map NextObject() throws Exception {
		Object o = mapper.readValue(text, Object.class);
		if (!(o instanceof java.util.Map))
			throw new IllegalArgumentException("JSON text is not an object.");
		Map m = new Map();
		m.setObject((java.util.Map<Object, Object>) o);
		return m;
	}

	public static class JSONGenerator {
		private Map map;

		public void Initialize(Map map) {
			this.map = map;
		}

		public String ToPrettyString(int indent) throws Exception {
			DefaultIndenter indenter = new DefaultIndenter(" ".repeat(indent), "\n");
			DefaultPrettyPrinter pp = new DefaultPrettyPrinter().withObjectIndenter(indenter);
			pp.indentArraysWith(indenter);
			return mapper.writer(pp).writeValueAsString(map.getObject());
		}
	}
}
