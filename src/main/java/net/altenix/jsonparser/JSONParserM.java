/*
 * Adds nothing; getJSONFromUrl comes unchanged from its parent JSONParserTC.
 */
package net.altenix.jsonparser;

public class JSONParserM extends JSONParserTC {
}
