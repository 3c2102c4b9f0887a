/*
 * Supplies the PET version of the mock-test list screen by overriding three hooks that KetFragment
 * declares. It sets the part tabs, fetches the list through ServerManager.getPetList, and turns a
 * tapped mock item into an exam screen launch. The parts field and the request and observer
 * handling belong to the inherited class; this class only fills them in. Every launch bundle
 * carries the same scenario code, the mock id, the "PET" marker and the serialized item, alongside
 * settings that depend on the part.
 */
package com.prironex.android.fragment.pet

import android.os.Bundle
import com.prironex.android.activity.exam.Part1ExamActivity
import com.prironex.android.activity.exam.Part2ExamActivity
import com.prironex.android.config.config
import com.prironex.android.fragment.ket.KetFragment
import com.prironex.android.model.homemenu.partItem
import com.prironex.android.model.ket.KetOrPetMock
import com.prironex.android.model.ket.KetOrPetRequest
import com.prironex.android.model.ket.KetOrPetResponse
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager

class PetFragment : KetFragment() {


    /**
     * Static factory that builds the fragment with no arguments, so the returned fragment has no
     * argument bundle.
     */
    companion object {
        @JvmStatic
        fun createFragment(): PetFragment {
            return PetFragment()
        }
    }


    override fun initParts() {
        // Each entry pairs a tab label with a part code that onClickItem later matches against
        // item.part, so these codes must stay identical to the strings in that when block.
        this.parts = arrayListOf(
            partItem("Part1", "PET_MOCK_TEST_PART1"),
            partItem("Part2", "PET_MOCK_TEST_PART2"),
            partItem("Part3&4", "PET_MOCK_TEST_PART3_AND_4")
        )
    }

    override fun loadData(req: KetOrPetRequest, callback: MyObserver<KetOrPetResponse>) {
        ServerManager.getPetList(req, callback)
    }

    /**
     * The choice depends on item.part alone. An item whose part matches none of the three codes is
     * ignored, and no activity starts.
     */
    override fun onClickItem(item: KetOrPetMock, selectedPart: String?) {
        when (item.part) {
            "PET_MOCK_TEST_PART1" -> {
                // Part 1 is the only branch routed to Part1ExamActivity, and the only one that
                // sends no image URL and no CHOOSE_SPEAK or AUTO_GENERATE flags.
                var bundle: Bundle = Bundle()
                bundle.putString(config.SCENARIO, "SCENARIO_PET_MOCK_TEST")
                bundle.putString(config.KETMOCKID, item.id)
                bundle.putString(config.KET_OR_PET, "PET")
                bundle.putSerializable(config.KET_OR_PET_INFO, item)
                bundle.putString(config.PART, "PET_MOCK_TEST_PART1")
                Part1ExamActivity.start(activity, bundle)
            }
            "PET_MOCK_TEST_PART2" -> {
                var bundle: Bundle = Bundle()
                bundle.putString(config.SCENARIO, "SCENARIO_PET_MOCK_TEST")
                bundle.putString(config.KETMOCKID, item.id)
                bundle.putString(config.KET_OR_PET, "PET")
                bundle.putString(config.EXAM_IMG_URL, item.imageUrl)
                bundle.putSerializable(config.KET_OR_PET_INFO, item)
                bundle.putBoolean(config.CHOOSE_SPEAK, false)
                bundle.putBoolean(config.AUTO_GENERATE, true)
                bundle.putString(config.PART, "PET_MOCK_TEST_PART2")
                Part2ExamActivity.start(activity, bundle)
            }
            "PET_MOCK_TEST_PART3_AND_4" -> {
                var bundle: Bundle = Bundle()
                bundle.putString(config.SCENARIO, "SCENARIO_PET_MOCK_TEST")
                bundle.putString(config.KETMOCKID, item.id)
                bundle.putString(config.KET_OR_PET, "PET")
                bundle.putString(config.EXAM_IMG_URL, item.imageUrl)
                bundle.putSerializable(config.KET_OR_PET_INFO, item)
                // Parts 3 and 4 reuse Part2ExamActivity. They differ from Part 2 only in the
                // flags, which are reversed here (CHOOSE_SPEAK true, AUTO_GENERATE false), and in
                // the PART code.
                bundle.putBoolean(config.CHOOSE_SPEAK, true)
                bundle.putBoolean(config.AUTO_GENERATE, false)
                bundle.putString(config.PART, "PET_MOCK_TEST_PART3_AND_4")
                Part2ExamActivity.start(activity, bundle)
            }

        }
    }

}
