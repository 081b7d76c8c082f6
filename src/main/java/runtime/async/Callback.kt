package runtime.async

interface Callback<T>
