/*
 * Empty final class with no members or behaviour.
 */
package net.ralnotia.inote;

public final class Placeholder {

}
