// Stand-in for a minified Moloco scheduling class (com.moloco.sdk.internal.scheduling.b_2) that the flow code only constructs.
package com.moloco.sdk.internal.scheduling

class b_2
