/*
 * Base for converters that link into a singly linked chain through rear. addHandle appends a
 * handler to the tail by recursing down the chain. convertRear pipes a value through every handler
 * after this one.
 */
package bxt.utils.codec;

public abstract class AbstractCodecHandler<F,T> implements InterfactCodecHandler<F,T> {
	private AbstractCodecHandler rear=null;
	private InterfaceInstanceManager instanceManager=new DefaultInstanceManager();

	public synchronized AbstractCodecHandler addHandle(AbstractCodecHandler handler) {
		if(this.rear!=null) {
			this.rear.addHandle(handler);
		}else {
			this.rear=handler;
		}
		return this;
	}

	public T convertRear(F from) throws Exception {
		AbstractCodecHandler rear=this;
		Object rearTo=null;
		Object rearFrom=from;
		// For a chain A→B→C, A.convertRear(x) returns C.convert(B.convert(x)). A's own convert
		// never runs, and with no rear the result is null.
		while((rear=rear.getRear())!=null) {
			rearTo=rear.convert(rearFrom);
			if(rear.getRear()!=null) {//下一个handler以本次结果为输入
				rearFrom=rearTo;
			}
		}
		return (T)rearTo;
	}

	public AbstractCodecHandler getRear() {
		return rear;
	}

	public void setRear(AbstractCodecHandler rear) {
		this.rear = rear;
	}

	public InterfaceInstanceManager getInstanceManager() {
		return instanceManager;
	}

	public void setInstanceManager(InterfaceInstanceManager instanceManager) {
		this.instanceManager = instanceManager;
	}
}
