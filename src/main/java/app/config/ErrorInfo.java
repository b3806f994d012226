/*
 * Describes an error as a code, attached data and a message.
 */
package app.config;

/**
 * Beschreibt einen Fehler mit Code, Daten und Meldung.
 */
public interface ErrorInfo {

    Object getData();

    ErrorCode getCode();

    String getMessage();
}
