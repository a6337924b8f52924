package sk

/** What presents a map page's position to the user; the map pages hold one while their map loads. */
interface IncognitoPresenter
