package countries

/** The host of a country list; the list's click handler hands the picked row back to it. */
interface CountryClickListener
