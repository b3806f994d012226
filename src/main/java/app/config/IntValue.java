/*
 * Exposes a single integer value through getValue.
 */
package app.config;

/**
 * Ein Wert mit ganzzahliger Darstellung.
 */
public interface IntValue {
  
  int getValue();
}
