// Stand-in for AndroidX Room's connection block type under a renamed package (queries.QueryBlock): the work a
// transaction runs with the database connection (handed to DBUtil.performBlocking through pd.a_2.D).
package queries

interface QueryBlock : (Any?) -> Any?
