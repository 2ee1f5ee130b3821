/*
 * Generates at compile time a <Class>_json source for each top-level @JsonMark class, with one
 * method that turns an instance into a JSONObject and one that builds an instance from JSON text.
 * write walks the class and then its superclasses and fills three builders: writer statements,
 * reader statements and subtype checks. It then places them into the two generated methods. type,
 * marked and get turn annotation values and field types into code text.
 */
package net.calridor.manual;

import java.io.*;
import java.util.Set;
import javax.annotation.processing.*;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.*;
import javax.lang.model.type.MirroredTypeException;
import javax.lang.model.util.ElementFilter;
import net.calridor.manual.sub.*;

/**
 * 编译期为每个顶层@JsonMark类生成 &lt;Class&gt;_json，即Manual加载的ITransformJson实现
 */
@SupportedAnnotationTypes("net.calridor.manual.JsonMark")
public class JsonMarkProcessor extends AbstractProcessor {

	@Override
	public SourceVersion getSupportedSourceVersion() {
		return SourceVersion.latestSupported();
	}

	@Override
	public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment env) {
		for (Element e : env.getElementsAnnotatedWith(JsonMark.class)) {
			// Nested classes are skipped, so only types whose enclosing element is a package get a
			// _json file.
			if (e.getEnclosingElement() instanceof PackageElement) {
				try {
					write((TypeElement) e);
				} catch (IOException x) {
					throw new UncheckedIOException(x);
				}
			}
		}
		return false;
	}

	private void write(TypeElement c) throws IOException {
		String n = c.getQualifiedName().toString(), s = c.getSimpleName().toString(), keys = "\"@type\"", unknown = null;
		StringBuilder w = new StringBuilder(), r = new StringBuilder(), sub = new StringBuilder();
		// The class is visited first, then each superclass; asElement of Object's superclass gives
		// null, which ends the loop.
		for (TypeElement t = c; t != null; t = (TypeElement) processingEnv.getTypeUtils().asElement(t.getSuperclass())) {
			SubTypeMap m = t.getAnnotation(SubTypeMap.class);
			for (SubType st : m == null ? new SubType[0] : m.value()) {
				// On the class itself, each mapping becomes a reader check that passes the whole
				// text to the mapped subclass. On an ancestor, a mapping that targets this class
				// makes the writer emit its @type name, so Circle_json writes "@type":"circle"
				// from Shape's map.
				if (t == c)
					sub.append("if (\"" + st.name() + "\".equals(j.optString(\"@type\"))) return Manual.jsonToType(s, " + type(st::value) + ".class);\n");
				else if (type(st::value).equals(n))
					w.append("o.put(\"@type\", \"" + st.name() + "\");\n");
			}
			for (VariableElement f : ElementFilter.fieldsIn(t.getEnclosedElements())) {
				// Erasure turns List<Long> into java.util.List, so element types must come from
				// @ManualDeserializer.
				String v = "t." + f.getSimpleName(), ft = processingEnv.getTypeUtils().erasure(f.asType()).toString();
				// The unknown-key map is copied key by key into the output and remembered for the
				// reader; it needs no @ManualJsonProperty.
				if (f.getAnnotation(ManualUnknowMap.class) != null)
					w.append("if (" + (unknown = v) + " != null) " + v + ".forEach(o::put);\n");
				ManualJsonProperty p = f.getAnnotation(ManualJsonProperty.class);
				if (p == null)
					continue;
				// Every read is guarded by has, so absent keys keep the field's initial value;
				// keys gathers each mapped key plus "@type" for the unknown-key filter.
				String k = "\"" + p.value() + "\"", read = "if (j.has(" + k + ")) ";
				keys += ", " + k;
				ManualSerializer ms = f.getAnnotation(ManualSerializer.class);
				ManualDeserializer md = f.getAnnotation(ManualDeserializer.class);
				if (ms != null) {
					// A new serializer instance is built for each call; the value is stored as
					// text and read back with getString.
					String sc = "new " + type(ms::value) + "()";
					w.append("o.put(" + k + ", " + sc + ".serializer(" + v + "));\n");
					r.append(read + v + " = " + sc + ".deserializer(j.getString(" + k + "));\n");
				} else if (md != null) {
					String e = type(md::value);
					// Marked element types are written as nested objects and other elements as
					// they are; reading always builds a new ArrayList.
					w.append("if (" + v + " != null) { JSONArray a = new JSONArray(); for (Object x : " + v + ") a.put(" + (marked(e) ? "Manual.typeToJSONObject(x)" : "x") + "); o.put(" + k + ", a); }\n");
					r.append(read + "{ JSONArray a = j.getJSONArray(" + k + "); " + v + " = new ArrayList<>(); for (int i = 0; i < a.length(); i++) " + v + ".add("
							+ get("a", "i", e) + "); }\n");
				} else {
					// Fields of a marked type get a null guard and nested conversion; other values
					// are put directly.
					w.append(marked(ft) ? "if (" + v + " != null) o.put(" + k + ", Manual.typeToJSONObject(" + v + "));\n" : "o.put(" + k + ", " + v + ");\n");
					r.append(read + v + " = " + get("j", k, ft) + ";\n");
				}
			}
		}
		// Runs after all fields so keys is complete; the map is created even when no unknown key
		// appears.
		if (unknown != null)
			r.append("if (" + unknown + " == null) " + unknown + " = new HashMap<>();\nfor (String k : j.keySet()) if (!Arrays.asList(" + keys + ").contains(k)) "
					+ unknown + ".put(k, j.get(k));\n");
		try (Writer out = processingEnv.getFiler().createSourceFile(n + "_json", c).openWriter()) {
			// The package is n without ".s". The generated code reads and assigns fields directly
			// and calls new s(), so the fields and a no-argument constructor must be visible from
			// that package.
			out.write((n.equals(s) ? "" : "package " + n.substring(0, n.length() - s.length() - 1) + ";\n")
					+ "import java.util.*;\nimport net.calridor.manual.*;\nimport org.json.*;\n\npublic class " + s + "_json implements ITransformJson<" + s + "> {\n"
					+ "public JSONObject typeToJSONObject(" + s + " t) {\nJSONObject o = new JSONObject();\n" + w + "return o;\n}\n"
					+ "public " + s + " jsonToType(String s) {\nJSONObject j = new JSONObject(s);\n" + sub + s + " t = new " + s + "();\n" + r + "return t;\n}\n}\n");
		}
	}

	/**
	 * 注解中Class值的类型名：编译期读取它只会抛出MirroredTypeException
	 */
	private static String type(Runnable value) {
		// Reading a Class-valued annotation member during processing throws MirroredTypeException,
		// whose mirror text is the qualified name, e.g. net.calridor.manual.Circle; returns null
		// if the accessor returns normally.
		try {
			value.run();
		} catch (MirroredTypeException e) {
			return e.getTypeMirror().toString();
		}
		return null;
	}

	private boolean marked(String type) {
		// Names that do not resolve to a type give null and so false.
		TypeElement e = processingEnv.getElementUtils().getTypeElement(type);
		return e != null && e.getAnnotation(JsonMark.class) != null;
	}

	/**
	 * 读出type值的表达式：@JsonMark类经Manual，其余经getString、getInt、getLong等
	 */
	private String get(String json, String key, String type) {
		if (marked(type))
			return "Manual.jsonToType(" + json + ".get(" + key + ").toString(), " + type + ".class)";
		// The getter comes from the simple name: java.lang.Integer becomes getInt, double becomes
		// getDouble and java.lang.Long becomes getLong.
		String t = type.substring(type.lastIndexOf('.') + 1).replace("Integer", "Int");
		return json + ".get" + Character.toUpperCase(t.charAt(0)) + t.substring(1) + "(" + key + ")";
	}
}
