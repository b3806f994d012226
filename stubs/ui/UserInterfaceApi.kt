// Stand-in for the Bitmovin player SDK's user-interface API that its Web UI bridge is given.
package ui

interface UserInterfaceApi
