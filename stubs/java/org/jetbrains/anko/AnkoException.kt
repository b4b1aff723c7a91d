// Stand-in for Anko's AnkoException: only the members this app calls.
package org.jetbrains.anko

class AnkoException(message: String = "") : RuntimeException(message)
