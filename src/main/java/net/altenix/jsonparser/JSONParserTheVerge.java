/*
 * Adds nothing; inherits the JSON feed fetch of JSONParserTC unchanged.
 */
package net.altenix.jsonparser;

public class JSONParserTheVerge extends JSONParserTC {
}
