/*
 * Tests Manual in both directions on the Shape and Circle models, whose converters are generated
 * by the annotation processor. Each test either builds an object and checks the JSON keys, or
 * parses JSON and checks the resulting fields.
 */
package net.calridor.manual;

import static org.junit.Assert.*;

import java.time.LocalDate;
import java.util.Arrays;
import org.json.JSONObject;
import org.junit.Test;

public class ManualTest {

	@Test
	public void helpers() {
		assertTrue(Manual.isJsonStr("{\"a\":1}"));
		assertFalse(Manual.isJsonStr("[1]"));
		assertFalse(Manual.isJsonStr("a"));
		assertFalse(Manual.isJsonStr(null));
		assertTrue(Manual.isEmpty(null));
		assertTrue(Manual.isEmpty(""));
		assertFalse(Manual.isEmpty("a"));
	}

	@Test
	public void nullOrUnmarkedGivesEmptyResult() {
		// Null input, an unmarked class or a null class give an empty object or null, not an
		// exception.
		assertTrue(Manual.typeToJSONObject(null).isEmpty());
		assertTrue(Manual.typeToJSONObject("a").isEmpty());
		assertNull(Manual.jsonToType(null, Shape.class));
		assertNull(Manual.jsonToType("{}", null));
		assertNull(Manual.jsonToType("{}", String.class));
	}

	@Test
	public void plainProperties() {
		Shape s = new Shape();
		s.name = "a";
		s.on = true;
		s.n = 3;
		s.d = 2.25;
		JSONObject o = Manual.typeToJSONObject(s);
		assertTrue(o.similar(new JSONObject("{name:'a',on:true,n:3,d:2.25}")));
		s = Manual.jsonToType(o.toString(), Shape.class);
		assertEquals("a true 3 2.25", s.name + " " + s.on + " " + s.n + " " + s.d);
		// An empty object leaves the field initializer in place, because every read checks has
		// first.
		assertEquals("none", Manual.jsonToType("{}", Shape.class).name);
	}

	@Test
	public void nestedMarkedClass() {
		Shape s = new Shape();
		s.inner = new Shape();
		s.inner.name = "in";
		JSONObject o = Manual.typeToJSONObject(s);
		assertEquals("in", o.getJSONObject("inner").getString("name"));
		// The inner shape's own inner field is null, so the null guard leaves that key out.
		assertFalse(o.getJSONObject("inner").has("inner"));
		assertEquals("in", Manual.jsonToType(o.toString(), Shape.class).inner.name);
	}

	@Test
	public void collectionsOfMarkedAndPlainElements() {
		Shape s = new Shape();
		s.shapes = Arrays.asList(s.inner = new Shape());
		s.inner.name = "e";
		// 1L << 40 is 1099511627776, which is beyond int range; it survives the round trip because
		// the generated reader calls getLong.
		s.longs = Arrays.asList(5L, 1L << 40);
		JSONObject o = Manual.typeToJSONObject(s);
		assertEquals("[5,1099511627776]", o.get("longs").toString());
		assertEquals("e", o.getJSONArray("shapes").getJSONObject(0).getString("name"));
		s = Manual.jsonToType(o.toString(), Shape.class);
		assertEquals(Arrays.asList(5L, 1L << 40), s.longs);
		assertEquals("e", s.shapes.get(0).name);
	}

	@Test
	public void serializerField() {
		Shape s = new Shape();
		s.day = LocalDate.of(2026, 12, 18);
		JSONObject o = Manual.typeToJSONObject(s);
		// Day writes the ISO date text.
		assertEquals("2026-12-18", o.get("day"));
		assertEquals(s.day, Manual.jsonToType(o.toString(), Shape.class).day);
	}

	@Test
	public void unknownKeysKeptInMap() {
		// x and y match no mapped key, so they go into other and are written back through its
		// forEach.
		Shape s = Manual.jsonToType("{name:'a',x:1,y:{z:true}}", Shape.class);
		assertEquals("[x, y]", s.other.keySet().toString());
		JSONObject o = Manual.typeToJSONObject(s);
		assertEquals("a 1 true", o.get("name") + " " + o.get("x") + " " + o.getJSONObject("y").get("z"));
	}

	@Test
	public void subTypesByTypeKey() {
		Circle c = new Circle();
		c.name = "c";
		c.r = 2;
		JSONObject o = Manual.typeToJSONObject(c);
		assertEquals("circle", o.get("@type"));
		assertFalse(Manual.typeToJSONObject(new Shape()).has("@type"));
		Shape s = Manual.jsonToType(o.toString(), Shape.class);
		// Shape's reader sees "circle" and hands the text to Circle's reader; other stays empty
		// because "@type" counts as a known key.
		assertEquals("c 2.0 {}", s.name + " " + ((Circle) s).r + " " + s.other);
		// square has no mapping, so reading falls through to a plain Shape.
		s = Manual.jsonToType("{'@type':'square'}", Shape.class);
		assertEquals(Shape.class + " {}", s.getClass() + " " + s.other);
	}
}
