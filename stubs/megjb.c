/* Stand-in for the billing SDK's native library libmegjb.so (not to be had here): an empty shared
   library, so that System.loadLibrary("megjb") succeeds. The build compiles it for this machine. */
void megjb_stand_in(void) {}
