package runtime

object Done
