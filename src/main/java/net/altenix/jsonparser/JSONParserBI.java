/*
 * Adds nothing; inherits getJSONFromUrl, the JSON feed fetch, from JSONParserTC.
 */
package net.altenix.jsonparser;

public class JSONParserBI extends JSONParserTC {
}
