package app.logging;

/**
 * Interface für konfigurierbares Logging.
 */
public interface Logger {
  
  /**
   * Debug-Level Logging.
   */
  void debug(String message);
  
  /**
   * Info-Level Logging.
   */
  void info(String message);
  
  /**
   * Warning-Level Logging.
   */
  void warn(String message);
  
  /**
   * Error-Level Logging.
   */
  void error(String message);
  
  /**
   * Gibt den aktuellen Log-Level zurück.
   */
  LogLevel getLevel();
}
