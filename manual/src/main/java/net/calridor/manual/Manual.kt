/*
 * Converts objects to and from JSON by delegation: a type annotated with JsonMark is paired, via
 * reflection, with a class named like it plus _json, and a new instance of that class is created
 * as an ITransformJson on each call. Two helpers test strings for JSON-object form and emptiness.
 */
package net.calridor.manual

import org.json.JSONException
import org.json.JSONObject

public object Manual
{
    @JvmStatic
    public fun <T> typeToJSONObject(type:T?):JSONObject
    {
        // Stays empty when type is null or unmarked, so this method returns an empty JSONObject
        // rather than null.
        var retObj:JSONObject = JSONObject()
        if (type != null)
        {
            val jsonMark = type.javaClass.getAnnotation(JsonMark::class.java)
            if (jsonMark != null)
            {
                // the transformer for a marked type is the class named <type>_json
                val transformClass = Class.forName(type.javaClass.name + "_json")
                // Needs a public no-argument constructor; generics are erased, so the cast checks
                // only the ITransformJson interface, not T.
                val transform = transformClass.newInstance() as ITransformJson<T>
                retObj = transform.typeToJSONObject(type)
            }
        }
        return retObj
    }

    @JvmStatic
    public fun <T> jsonToType(input: String?, clazz: Class<T>?):T?
    {
        // Stays null for null input, a null class or an unmarked class.
        var retObj:T? = null
        if (input != null && clazz != null)
        {
            val mark: JsonMark? = clazz.getAnnotation(JsonMark::class.java)
            if (mark != null)
            {
                // the transformer for a marked type is the class named <type>_json
                val transformClass = Class.forName(clazz.name + "_json")
                val transform = transformClass.newInstance() as ITransformJson<T>
                retObj = transform.jsonToType(input)
            }
        }
        return retObj
    }


    @JvmStatic
    public fun isJsonStr(msg:String?):Boolean
    {
        if (msg != null)
        {
            try
            {
                // Built only to test parsing; a JSON array string fails here.
                JSONObject(msg)
                return true
            }catch (e:JSONException)
            {
                e.printStackTrace()
            }
        }
        return false
    }

    @JvmStatic
    public fun isEmpty(str:CharSequence?):Boolean
    {
        return (str == null || str.length == 0)
    }


}
