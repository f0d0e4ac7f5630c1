package fr.pcsoft.wdjava.framework.rmi;

import fr.pcsoft.wdjava.api.WDHF.HFRemote;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.exception.IoFailure;

public interface IWDServeurRMI extends WDRemote {

	/**
	 * Permet de s'exporter afin de permettre les appels RMI.
	 */
	public abstract void export() throws IoFailure;

	/**
	 * Se connecte au serveur RMI.
	 */
	public abstract void connection() throws IoFailure;

	/**
	 * Se déconnecte de serveur RMI.
	 */
	public abstract void deconnection() throws IoFailure;

	/**
	 * Permet d'arréter l'export du serveur RMI pour ne plus permettre les appels RMI.
	 */
	public abstract void unexport() throws IoFailure;
	
	
	public HFRemote getHF() throws IoFailure, WDException;

}
