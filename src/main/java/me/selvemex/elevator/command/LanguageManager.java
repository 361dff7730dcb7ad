/*
 * Declares no members; Core creates one instance and exposes it through a static getter.
 */
package me.selvemex.elevator.command;

public class LanguageManager {

}
