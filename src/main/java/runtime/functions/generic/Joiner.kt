package runtime.functions.generic

interface Joiner
