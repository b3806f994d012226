/*
 * The app's hook that prepares a Widevine licence request message before it is sent.
 */
package widevine

interface Player3InterfacesWidevinePrepareMessageCallback
