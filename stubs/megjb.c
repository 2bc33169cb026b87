/* Stand-in for libmegjb, the native part of the billing SDK, which CmgameApplication loads at
 * start. It holds nothing: the stand-in GameInterface in stubs/ does the SDK's work in Java. */
