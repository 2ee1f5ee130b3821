/*
 * Declares a contract for turning a possibly null T into a possibly null string.
 */
package net.calridor.manual

interface ISerializer<T>
{
    public fun serializer(inputType: T?):String?
}
