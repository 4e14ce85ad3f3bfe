package com.message.tas.slot;

import com.sellatro.tas.global.GlobalApplication;

import java.util.ArrayList;

//槽池
public class SlotPool {
    //获取一个空闲的槽，没有则新建
    public Slot acquire(){
       // The list is shared through GlobalApplication. State 1 marks a slot in use and 0 a free
       // one.
       ArrayList<Slot> slots = GlobalApplication.getInstance().getSlotList();
       if(slots.size() != 0){   //如果不为空，循环遍历获取槽, 若槽都有状态则新建一个插入
            for(int i = 0; i<slots.size(); i++){
                // Only state 0 is reused. Any state other than 0 or 1 is skipped like a busy slot.
                if(slots.get(i).getState() !=1){
                    // A reused slot gets lastSlotId + 1 as its id, and lastSlotId advances to it, so
                    // ids keep rising: lastSlotId 5 gives id 6 and leaves lastSlotId at 6.
                    if(slots.get(i).getState() == 0){
                        //id
                        slots.get(i).setId(GlobalApplication.getInstance().getLastSlotId()+1);
                        //最近分配的槽id
                        GlobalApplication.getInstance().setLastSlotId(slots.get(i).getId());
                        //状态
                        slots.get(i).setState(1);
                        return slots.get(i);
                    }
                }
            }
           //一个空的都没找到 则新建一个插入
           Slot slot = new Slot();
           int id= GlobalApplication.getInstance().getLastSlotId()+1;
           //最近分配的槽id
           GlobalApplication.getInstance().setLastSlotId(id);
           slot.setId(id);
           slot.setState(1);
           slots.add(slot);
           return slot;
        }else {  //为空  新建一个插入
           // The very first slot takes the current lastSlotId unchanged; later new slots add 1.
           Slot slot = new Slot();
           slot.setId(GlobalApplication.getInstance().getLastSlotId());
           slot.setState(1);
           slots.add(slot);
           return slot;
        }
    }
    //当处理完业务逻辑 调用该函数释放槽
    public boolean release(int id){
        ArrayList<Slot> slots = GlobalApplication.getInstance().getSlotList();
        if(slots.size() != 0){   //如果不为空 循环 找到并释放
            for(int i = 0; i<slots.size(); i++){
                // Only the first slot with a matching id is considered.
                if(id == slots.get(i).getId()){    //比对id
                    // Releasing the same id a second time returns false and does not reset the
                    // command again.
                    if(slots.get(i).getState() == 1){
                        slots.get(i).setState(0);
                        //command重置
                        slots.get(i).getCommand().reset();
                        return true;
                    }else{
                        return false;
                    }
                }
            }
            //一直未找到
            return false;
        }else {      //为空 返回失败
            return false;
        }

    }
}
