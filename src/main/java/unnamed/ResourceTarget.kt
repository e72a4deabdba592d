package unnamed

/** The Glide target that a request listener hears about. */
typealias ResourceTarget<T> = com.bumptech.glide.request.target.Target<T>
