/*
 * Page state that carries only a text content string.
 */
package app.paging

class TextState(val content: String = "") : PageState()
