package app.di

/*
 * The graph's assisted factories (FactoryProvider's module 0): each is handed the provider that
 * made it.
 */
class FirstAssistedFactory(val provider: FactoryProvider)

class SecondAssistedFactory(val provider: FactoryProvider)

class ThirdAssistedFactory(val provider: FactoryProvider)

class FourthAssistedFactory(val provider: FactoryProvider)

class FifthAssistedFactory(val provider: FactoryProvider)

class SixthAssistedFactory(val provider: FactoryProvider)

class SeventhAssistedFactory(val provider: FactoryProvider)
