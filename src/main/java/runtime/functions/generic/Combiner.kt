package runtime.functions.generic

interface Combiner
