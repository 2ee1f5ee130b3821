/*
 * Declares paired conversions between T and JSON, with the JSONObject result never null.
 */
package net.calridor.manual

import org.json.JSONObject

public interface ITransformJson<T>
{
    //class->json
    public fun typeToJSONObject(type:T?):JSONObject

    //json->class
    public fun jsonToType(inputString:String):T?
}
