/*
 * Test models whose converters the annotation processor generates. Shape covers each kind of
 * mapped field and maps the @type name circle to Circle, and Day converts LocalDate to and from
 * text for the day field.
 */
package net.calridor.manual;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import net.calridor.manual.sub.SubType;
import net.calridor.manual.sub.SubTypeMap;

/**
 * 测试模型，各自的_json由JsonMarkProcessor生成
 */
@JsonMark
@SubTypeMap({ @SubType(name = "circle", value = Circle.class) })
class Shape {
	@ManualJsonProperty("name")
	String name = "none";
	@ManualJsonProperty("on")
	boolean on;
	@ManualJsonProperty("n")
	Integer n;
	@ManualJsonProperty("d")
	double d;
	@ManualJsonProperty("inner")
	Shape inner;
	// The erased List type carries no element type, so @ManualDeserializer supplies it.
	@ManualJsonProperty("shapes")
	@ManualDeserializer(Shape.class)
	List<Shape> shapes;
	@ManualJsonProperty("longs")
	@ManualDeserializer(Long.class)
	List<Long> longs;
	@ManualJsonProperty("day")
	@ManualSerializer(Day.class)
	LocalDate day;
	// When reading, receives every key that is neither a mapped property nor @type.
	@ManualUnknowMap
	Map<String, Object> other;
}

@JsonMark
class Circle extends Shape {
	@ManualJsonProperty("r")
	double r;
}

/**
 * Null passes through unchanged in both directions.
 */
class Day implements ISerializer<LocalDate>, IDeserializer<LocalDate> {
	public String serializer(LocalDate date) {
		return date == null ? null : date.toString();
	}

	public LocalDate deserializer(String text) {
		return text == null ? null : LocalDate.parse(text);
	}
}
