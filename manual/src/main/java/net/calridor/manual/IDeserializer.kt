/*
 * Declares a contract for turning a possibly null string into a possibly null T.
 */
package net.calridor.manual

public interface IDeserializer<T>
{
    public fun deserializer(inputString:String?):T?
}
