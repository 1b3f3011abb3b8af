/*
 * Shapes that Gson fills from the API's JSON; a missing id reads as 0, and a missing title or name
 * reads as null.
 */
package app.symeza.kdb.network.response

class GetAllPagesResponseList(val id: Int, val title: String?)

class GetAllPostResponse(val id: Int, val title: String?)

class Tags(val id: Int, val name: String?)

class Categories(val id: Int, val name: String?)

class TagsResponse(val tags: List<Tags>?)
