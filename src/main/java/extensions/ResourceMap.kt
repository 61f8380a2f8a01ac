package extensions

import resource.Resource

/** This resource with its data (null too, e.g. on error) turned by [transform]; status and error stay. */
fun <A, B> Resource<A>.map(transform: (A?) -> B): Resource<B> = Resource(status, transform(data), message, error)
