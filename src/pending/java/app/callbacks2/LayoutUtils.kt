/*
 * Lays out items in lines: ContentBox fixes the options and delegates to ContentBoxWithOptions,
 * which builds a change mask from its arguments, reuses each slot value unless its inputs changed
 * or it holds the empty marker p_2.a, and emits one layout node whose content is the items
 * followed by any overflow indicators. Both composables hand their arguments to a restart object
 * on the current scope. measureChild measures zero-weight children directly and only sizes
 * weighted or fill children.
 */
package app.callbacks2

@JvmField
val DEFAULT_FLAGS: Int = 0

private val defaultVerticalAlignment = CrossAlignment.Vertical(h3.d_2.k)
private val defaultHorizontalAlignment = CrossAlignment.Horizontal(h3.d_2.n)

/**
 * Lays out [content] with top alignment and the default overflow options.
 */
fun ContentBox(modifier: h3.u_2, horizontal: Path2, vertical: VerticalArrangement, alignment: h3.f_2, maxItems: Int, maxLines: Int, content: d3.e_2, composer: androidx.compose.runtime.q_2, changed: Int)
{
	val composerImpl = composer as androidx.compose.runtime.u_2
	composerImpl.e0(-1303174015)
	// 0x6c00 marks the alignment (0xc00) and item-limit (0x6000) groups of the mask, which this
	// entry point fixes.
	val dirty = changed or 0x6c00
	var itemsPerLine = maxItems
	val usedAlignment: h3.f_2
	if(composerImpl.S(dirty and 1, (0x92493 and dirty) != 599186))
	{
		val top = h3.d_2.k
		// Top alignment is always used here and the caller's alignment is ignored. The mask
		// forwards the caller's fields and marks alignment, max items and overflow as static.
		ContentBoxWithOptions(modifier, horizontal, vertical, top, maxLines, OverflowOptions.DEFAULT, content, composerImpl, (dirty and 0x703fe) or 0x186c00 or ((dirty shl 3) and 0x1c00000))
		// The restart object gets Int.MAX_VALUE and top, the values actually used; when the body
		// is skipped, the caller's maxItems and alignment are kept.
		itemsPerLine = Int.MAX_VALUE
		usedAlignment = top
	}
	else
	{
		composerImpl.V()
		usedAlignment = alignment
	}
	val scope = composerImpl.t()
	if(scope != null)
	{
		scope.d = ContentBoxRestart(modifier, horizontal, vertical, usedAlignment, itemsPerLine, maxLines, content, changed)
	}
}

/**
 * Lays out [content] followed by the indicators that [overflow] asks for.
 */
fun ContentBoxWithOptions(modifier: h3.u_2, horizontal: Path2, vertical: VerticalArrangement, alignment: h3.f_2, maxLines: Int, overflow: OverflowOptions, content: d3.e_2, composer: androidx.compose.runtime.q_2, changed: Int)
{
	val composerImpl = composer as androidx.compose.runtime.u_2
	composerImpl.e0(-1956591841)
	// Each argument owns a three-bit group starting at bit 1; a group the caller left at zero is
	// set to 4 if the composer check is true and 2 otherwise, e.g. 4 or 2 for modifier and 131072
	// or 65536 for maxLines.
	var dirty = if((changed and 6) == 0) (if(composerImpl.f(modifier)) 4 else 2) or changed else changed
	if((changed and 0x30) == 0)
	{
		dirty = dirty or (if(composerImpl.f(horizontal)) 32 else 16)
	}
	if((changed and 0x180) == 0)
	{
		dirty = dirty or (if(composerImpl.f(vertical)) 256 else 128)
	}
	if((changed and 0xc00) == 0)
	{
		dirty = dirty or (if(composerImpl.f(alignment)) 2048 else 1024)
	}
	if((changed and 0x6000) == 0)
	{
		dirty = dirty or (if(composerImpl.d(Int.MAX_VALUE)) 16384 else 8192)
	}
	if((changed and 0x30000) == 0)
	{
		dirty = dirty or (if(composerImpl.d(maxLines)) 131072 else 65536)
	}
	if((changed and 0x180000) == 0)
	{
		dirty = dirty or (if(composerImpl.f(overflow)) 1048576 else 524288)
	}
	if((changed and 0xc00000) == 0)
	{
		dirty = dirty or (if(composerImpl.h(content)) 8388608 else 4194304)
	}
	// This is false only when the masked value is 0x492492, that is bit 0 clear and every group
	// reading 2, in which case the body is skipped through V().
	if(composerImpl.S(dirty and 1, (dirty and 0x492493) != 4793490))
	{
		val overflowBits = dirty and 0x380000
		val overflowChanged = overflowBits == 1048576
		val empty = androidx.compose.runtime.p_2.a

		var stateSlot = composerImpl.N()
		if(overflowChanged || stateSlot === empty)
		{
			stateSlot = OverflowState(overflow.type, overflow.lineLimit, overflow.sizeLimit)
			composerImpl.m0(stateSlot)
		}
		val state = stateSlot as OverflowState

		val shifted = dirty shr 3
		// Shifting by 3 aligns each group with the masks used here; a group of 0 gives 0 xor 6 =
		// 6, above 4, so the composer is asked, 2 gives 4 and counts as unchanged, and 4 counts as
		// changed. The infix or does not short-circuit, so every term is evaluated.
		val arrangementsChanged = ((((shifted and 0xe) xor 6) > 4 && composerImpl.f(horizontal)) || (shifted and 6) == 4) or
			((((shifted and 0x70) xor 0x30) > 32 && composerImpl.f(vertical)) || (shifted and 0x30) == 32) or
			((((shifted and 0x380) xor 0x180) > 256 && composerImpl.f(alignment)) || (shifted and 0x180) == 256)
		val policyInputsChanged = ((((shifted and 0x1c00) xor 0xc00) > 2048 && composerImpl.d(Int.MAX_VALUE)) || (shifted and 0xc00) == 2048) or
			arrangementsChanged or
			((((0xe000 and shifted) xor 0x6000) > 16384 && composerImpl.d(maxLines)) || (shifted and 0x6000) == 16384) or
			composerImpl.f(state)

		var policySlot = composerImpl.N()
		if(policyInputsChanged || policySlot === empty)
		{
			val mainSpacing = horizontal.a()
			val crossAlignment = CrossAlignment.Vertical(alignment)
			val crossSpacing = vertical.a()
			val created = ItemMeasurePolicy(true, horizontal, vertical, mainSpacing, crossAlignment, crossSpacing, Int.MAX_VALUE, maxLines, state)
			composerImpl.m0(created)
			policySlot = created
		}
		val policy = policySlot as ItemMeasurePolicy

		// The list is rebuilt when content's or maxLines' group reads 4 or overflow changed, even
		// though maxLines is not used in building it.
		val contentsChanged = ((dirty and 0x1c00000) == 8388608) or overflowChanged or ((dirty and 0x70000) == 131072)
		var contentsSlot = composerImpl.N()
		if(contentsChanged || contentsSlot === empty)
		{
			val list = ArrayList<Any?>()
			contentsSlot = list
			list.add(d3.e_2(-1192950673, true, ContentWrapper(content, 0)))
			// Both indicator lambdas run on every rebuild, even when the overflow type then drops
			// their results.
			val expand = overflow.expandIndicator?.invoke(state)
			val collapse = overflow.collapseIndicator?.invoke(state)

			// the overflow type decides which indicators follow the items
			when(overflow.type.ordinal)
			{
				// Ordinal 2 appends only expand, 3 appends expand then collapse, and any other
				// ordinal adds nothing; a null indicator is skipped.
				2 ->
				{
					if(expand != null)
					{
						list.add(expand)
					}
				}
				3 ->
				{
					if(expand != null)
					{
						list.add(expand)
					}
					if(collapse != null)
					{
						list.add(collapse)
					}
				}
			}
			composerImpl.m0(contentsSlot)
		}
		val contents = contentsSlot as List<*>
		val combined = d3.e_2(1271844412, true, f4.b0_2(contents, 0))

		val policyChanged = composerImpl.f(policy)
		var measureSlot = composerImpl.N()
		if(policyChanged || measureSlot === empty)
		{
			measureSlot = f4.v0_2(policy)
			composerImpl.m0(measureSlot)
		}
		val measurePolicy = measureSlot as f4.m0_2

		val keyHash = composerImpl.T.hashCode()
		val locals = composerImpl.l()
		val materialized = com.facebook.appevents.g_2.A(composerImpl, modifier)
		val constructor = h4.k_2.b
		if(composerImpl.a == null)
		{
			androidx.compose.runtime.g0_2.k()
		}
		composerImpl.f0()
		if(composerImpl.S)
		{
			composerImpl.k(constructor)
		}
		else
		{
			composerImpl.p0()
		}
		androidx.compose.runtime.g0_2.s(composerImpl, measurePolicy, h4.k_2.g)
		androidx.compose.runtime.g0_2.s(composerImpl, locals, h4.k_2.f)
		val setKeyHash = h4.k_2.j
		if(composerImpl.S || composerImpl.N() != keyHash)
		{
			me.d_2.r(keyHash, composerImpl, keyHash, setKeyHash)
		}
		androidx.compose.runtime.g0_2.s(composerImpl, materialized, h4.k_2.d)
		combined.invoke(composerImpl, 0)
		composerImpl.r(true)
	}
	else
	{
		composerImpl.V()
	}
	val scope = composerImpl.t()
	if(scope != null)
	{
		// The restart object keeps the caller's original changed, not dirty.
		scope.d = ContentBoxWithOptionsRestart(modifier, horizontal, vertical, alignment, maxLines, overflow, content, changed)
	}
}

/**
 * Measures one child and returns its packed main and cross size; children without weight or fill are placed
 * right away and passed to [onMeasured].
 */
fun measureChild(measurable: f4.l0, measurer: AxisMeasurer, constraints: Long, onMeasured: (androidx.compose.ui.layout.s_2) -> Unit): Long
{
	// A zero-weight child without a fill fraction, including one whose child data or fill is null,
	// is measured with constraints, handed to onMeasured and sized from its placeable.
	if(weightOf(childDataOf(measurable)) == 0.0f)
	{
		val data = childDataOf(measurable)
		val fraction = data?.fill?.fraction
		if(fraction == null)
		{
			val placeable = measurable.N(constraints)
			onMeasured(placeable)
			return q1.m_2.a(measurer.mainSize(placeable), measurer.crossSize(placeable))
		}
	}
	// Weighted or fill children are not measured and onMeasured is not called; a measurer other
	// than ItemMeasurePolicy fails this cast.
	val policy = measurer as ItemMeasurePolicy
	val mainSize = if(policy.isHorizontal) measurable.J(Int.MAX_VALUE) else measurable.B(Int.MAX_VALUE)
	// Horizontal policies take the main size from J(Int.MAX_VALUE) and the cross size from
	// B(mainSize); vertical ones swap J and B.
	return q1.m_2.a(mainSize, if(policy.isHorizontal) measurable.B(mainSize) else measurable.J(mainSize))
}
