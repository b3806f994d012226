// Stand-in for the Bitmovin player SDK's provider of component scopes.
package provider

class ScopeProvider

